package app.image;

import t2.h_2;

import v2.v_2;

/**
 * Turns a wrapped Z into a wrapped R. The shown implementation ignores options.
 */
public interface ResourceTranscoder<Z, R> {
    v_2<R> transcode(v_2<Z> toTranscode, h_2 options);
}
