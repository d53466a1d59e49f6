/*
 * An empty type that carries no fields or behavior.
 */
package com.norvovex.zennorio.define.bean;

public class PlatformQueueBean {
}
