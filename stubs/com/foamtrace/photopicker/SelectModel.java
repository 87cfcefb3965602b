// Stand-in for the foamtrace photo picker's SelectModel: single or multiple choice.
package com.foamtrace.photopicker;

public enum SelectModel { SINGLE, MULTI }
