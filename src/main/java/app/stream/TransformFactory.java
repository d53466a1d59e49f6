/*
 * Factory whose create call returns a fresh DefaultFileTransform each time.
 */
package app.stream;

import transform.DefaultFileTransform;

public final class TransformFactory extends AbstractTransformFactory {

    @Override
    public final FileTransform create() {
        return new DefaultFileTransform();
    }
}
