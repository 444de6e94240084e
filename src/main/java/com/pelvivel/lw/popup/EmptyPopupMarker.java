/*
 * Empty package-private class; it declares no fields or methods.
 */
package com.pelvivel.lw.popup;

class EmptyPopupMarker {
}
