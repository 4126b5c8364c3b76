// Stand-in for the phone's GPU and EGL driver under Robolectric (see README): draws nothing.
package standin;

import android.opengl.GLSurfaceView;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Class-loader bridge for android.opengl.GLSurfaceView.EglHelper.createGL() - the ONLY framework
 * method of the GLThread path that is replaced; everything else (GLThread.guardedRun, EglHelper
 * start/createSurface/swap/destroySurface/finish) is the framework's own code running on the
 * stand-in EGL driver (javax.microedition.khronos.egl.EGLContext on the test classpath).
 *
 * Why: Robolectric's InstrumentationConfiguration.shouldAcquire() hard-codes
 * "javax.microedition.khronos.opengles.GL" as a class the sandbox ALWAYS acquires, while all other
 * javax.* (EGL10, EGLContext, GL10, GL11, ...) are NEVER acquired (they come from the application
 * class loader). So the sandbox's EglHelper and the app-loaded EGLContext see two different
 * classes named ...opengles.GL, and the original body's first instruction, mEglContext.getGL()
 * (descriptor ()Ljavax/microedition/khronos/opengles/GL;), fails to link on the GLThread:
 *   java.lang.LinkageError: loader constraint violation: when resolving method
 *   'javax.microedition.khronos.opengles.GL javax.microedition.khronos.egl.EGLContext.getGL()' ...
 * This happens with ANY EGLContext, so it cannot be fixed in the EGL stand-in itself.
 *
 * Fix: call getGL() reflectively (no loader constraint for Method.invoke), then hand the GLThread
 * a proxy that implements the sandbox's GL (what createGL's return type and Robolectric's
 * MethodHandle.asType cast need) AND the app loader's GL10/GL11 (what GLThread casts to and what
 * Renderer.onSurfaceCreated/onSurfaceChanged/onDrawFrame take); every call is forwarded to the
 * driver's GL. Like the original, a GLSurfaceView.GLWrapper is applied if set; the
 * DEBUG_CHECK_GL_ERROR / DEBUG_LOG_GL_CALLS wrapping (GLDebugHelper) is not reproduced.
 */
@Implements(className = "android.opengl.GLSurfaceView$EglHelper", isInAndroidSdk = false)
public class ShadowEglHelper {
    @RealObject Object realHelper;

    @Implementation
    protected GL createGL() throws ReflectiveOperationException {
        Object eglContext = ReflectionHelpers.getField(realHelper, "mEglContext");
        Object driverGl = eglContext.getClass().getMethod("getGL").invoke(eglContext);
        GL gl = (GL) Proxy.newProxyInstance(ShadowEglHelper.class.getClassLoader(),
                new Class<?>[] {GL.class, GL10.class, GL11.class}, (proxy, m, args) -> {
                    try {
                        return m.invoke(driverGl, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        WeakReference<GLSurfaceView> viewRef = ReflectionHelpers.getField(realHelper, "mGLSurfaceViewWeakRef");
        GLSurfaceView view = viewRef.get();
        if (view != null) {
            GLSurfaceView.GLWrapper wrapper = ReflectionHelpers.getField(view, "mGLWrapper");
            if (wrapper != null) gl = wrapper.wrap(gl);
        }
        return gl;
    }
}
