// Stand-in for the Shadow plugin framework (renamed com.well_link.shadow; not served by any
// registry): only the members this app calls.
package com.well_link.shadow.core.common;

public interface ILoggerFactory {
    Logger getLogger(String name);
}
