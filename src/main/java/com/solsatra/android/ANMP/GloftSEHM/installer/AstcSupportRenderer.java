/*
 * Checks whether the GL driver reports ASTC texture compression as soon as a surface exists, then
 * gives the answer to the owning activity as its result code and finishes that activity. The other
 * callbacks only size the viewport and clear each frame.
 */
package com.solsatra.android.ANMP.GloftSEHM.installer;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class AstcSupportRenderer implements GLSurfaceView.Renderer {
    CheckAstcTextureCompressionExtensionActivity activity;
    public AstcSupportRenderer(CheckAstcTextureCompressionExtensionActivity activity) {
        this.activity = activity;
    }

    // Result 1 means ASTC is supported, 2 means it is not.
    public void checkAstcSupport(GL10 gl) {
        int result = 2;
        String extensionString = gl.glGetString(GL10.GL_EXTENSIONS);
        // Lower-casing the extension list makes the match ignore case; without a match, result
        // stays 2.
        if (extensionString.toLowerCase().contains("gl_oes_texture_compression_astc"))
            result = 1;
        activity.setResult(result);
        activity.finish();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // glGetString needs a current GL context, and one exists on the renderer thread from this
        // callback on.
        checkAstcSupport(gl);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
    }
}
