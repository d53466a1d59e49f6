/*
 * Empty base type that view models instantiate reflectively as their repository.
 */
package com.norvovex.zennorio.architecture.model;

public class BaseRepository {
}
