/*
 * Marker interface with no methods; callers cast instances to NetworkChangeDispatcher to notify.
 */
package net.syrovel;

public interface NetworkChangeHandler
{
}
