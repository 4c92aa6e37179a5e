/*
 * Marker interface that fixes the type parameter of f7.b_2 to StateRegistry and adds no members.
 */
package app.registry;

public interface StateRegistryAccess extends f7.b_2<StateRegistry> {
}
