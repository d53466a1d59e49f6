/*
 * Empty abstract base type with no members; subclasses inherit nothing from it.
 */
package download.events;

public abstract class DownloadBase
{
}
