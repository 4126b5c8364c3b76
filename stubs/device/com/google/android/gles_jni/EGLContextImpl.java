// Stand-in for the phone's GPU and EGL driver under Robolectric (see README): draws nothing.
package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in (test classpath only) for the framework class, minus its GLImpl: EGL10's static
 * initializer builds EGL_NO_CONTEXT = new EGLContextImpl(0), and the framework version's
 * constructor does new GLImpl(), whose static initializer calls the native _nativeClassInit()
 * (UnsatisfiedLinkError outside the Robolectric sandbox, where EGL10 is loaded).
 *
 * getGL() is what GLSurfaceView's GLThread hands to Renderer.onSurfaceCreated/onSurfaceChanged/
 * onDrawFrame (EglHelper.createGL). libGDX only asks it for glGetString(VERSION/VENDOR/RENDERER/
 * EXTENSIONS) and glViewport; real drawing goes through android.opengl.GLES20 (shadowed).
 */
public class EGLContextImpl extends EGLContext {
    private static final GL STAND_IN_GL = (GL) Proxy.newProxyInstance(EGLContextImpl.class.getClassLoader(),
            new Class<?>[] {GL10.class, GL11.class}, (proxy, m, args) -> {
                switch (m.getName()) {
                    case "glGetString":
                        switch ((Integer) args[0]) {
                            case GL10.GL_VERSION: return "OpenGL ES 2.0 stand-in";
                            case GL10.GL_VENDOR: return "stand-in";
                            case GL10.GL_RENDERER: return "stand-in GLThread";
                            default: return "";
                        }
                    case "hashCode": return System.identityHashCode(proxy);
                    case "equals": return proxy == args[0];
                    case "toString": return "StandInGL10";
                }
                Class<?> r = m.getReturnType();
                if (r == int.class) return 0;       // glGetError() == GL_NO_ERROR
                if (r == boolean.class) return false;
                return null;
            });

    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return STAND_IN_GL;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mEGLContext);
    }
}
