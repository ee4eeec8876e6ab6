/*
 * Applies the requested size and annotation to the shared +1 button, then places it at showX,
 * showY through GPPlusOne.InsideShowPlusOneButton. Nothing happens while the button is null.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

final class PlusOneShowTask
implements Runnable {
    final int size;
    final int annotation;
    final int showX;
    final int showY;

    PlusOneShowTask(int size, int annotation, int showX, int showY) {
        this.size = size;
        this.annotation = annotation;
        this.showX = showX;
        this.showY = showY;
    }

    @Override
    public void run() {
        if (GPPlusOne.plusOneButton != null) {
            GPPlusOne.plusOneButton.setSize(this.size);
            GPPlusOne.plusOneButton.setAnnotation(this.annotation);
            GPPlusOne.InsideShowPlusOneButton(this.showX, this.showY);
        }
    }
}
