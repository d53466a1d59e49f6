package fenlalia;

/**
 * Holds the single FenlaLia, created when this class is first used.
 */
public abstract class FenlaLiaHolder {
    public static final FenlaLia instance = new FenlaLia();
}
