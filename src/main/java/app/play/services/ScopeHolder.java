/*
 * Mutable holder for a set of Scopes; the field stays null until assigned.
 */
package app.play.services;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ScopeHolder {
    public Set<Scope> scopes;
}
