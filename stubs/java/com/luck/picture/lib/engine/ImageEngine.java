/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.lib.engine.ImageEngine (not served): only the
 * type. The stand-in leaves picking, and so the thumbnails, to the system's image picker, which
 * loads its own pictures, so nothing here is ever called.
 */
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
