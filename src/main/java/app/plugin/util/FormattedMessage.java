/*
 * Holds a message string together with its argument array.
 */
package app.plugin.util;

public final class FormattedMessage {
	public final String message;
	public final Object[] args;
	
	public FormattedMessage(String message, Object[] args) {
		this.message = message;
		this.args = args;
	}
}
