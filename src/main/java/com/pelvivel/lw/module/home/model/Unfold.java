package com.pelvivel.lw.module.home.model;

/**
 * Marks the "show more" row of the related list.
 */
public class Unfold {
}
