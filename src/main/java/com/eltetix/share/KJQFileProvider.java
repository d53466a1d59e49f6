/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package com.eltetix.share;

import androidx.core.content.FileProvider;

public class KJQFileProvider extends FileProvider {
}
