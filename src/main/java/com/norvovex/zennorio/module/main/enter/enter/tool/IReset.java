/*
 * Contract for the objects the enter flow clears between attempts.
 */
package com.norvovex.zennorio.module.main.enter.enter.tool;

public interface IReset {
    void resetState();
}
