/*
 * A package-private two-value state, visible only within app.loading.
 */
package app.loading;

enum LoadState {
    Loaded,
    Empty;
}
