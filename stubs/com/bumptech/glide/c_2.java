package com.bumptech.glide;

/**
 * Stand-in for the image library's context type, under a name that no package serves; a
 * Transformation receives it and calls none of its members.
 */
public class c_2 {
}
