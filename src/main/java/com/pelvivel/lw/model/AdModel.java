/*
 * Model class that declares no fields, methods or constructors.
 */
package com.pelvivel.lw.model;

public class AdModel {
}
