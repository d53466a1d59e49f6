/*
 * Declares an empty final class with no fields or methods in the manager package.
 */
package com.kr.android.core.manager;

public final class AnnouncementManager$$ExternalSyntheticBackport0 {}
