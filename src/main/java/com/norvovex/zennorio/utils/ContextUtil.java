package com.norvovex.zennorio.utils;

import com.kr.android.base.tool.ContextUtils;

/**
 * The app's name for the context helpers (the activity behind a context and its liveness); the
 * account SDK's ContextUtils already does the work.
 */
public class ContextUtil extends ContextUtils {
}
