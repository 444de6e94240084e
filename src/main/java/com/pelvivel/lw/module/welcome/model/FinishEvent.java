package com.pelvivel.lw.module.welcome.model;

/**
 * Event asking the splash screen to close.
 */
public class FinishEvent {
}
