package com.pelnotra.free_download.audiovisualization;

/**
 * Supplies a visualization with audio data of type T; AudioVisualization.linkTo takes one.
 */
public abstract class DbmHandler<T> {
}
