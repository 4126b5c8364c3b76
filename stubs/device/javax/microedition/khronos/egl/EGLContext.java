// Stand-in for the phone's GPU and EGL driver under Robolectric (see README): draws nothing.
package javax.microedition.khronos.egl;

import com.google.android.gles_jni.EGLContextImpl;
import com.google.android.gles_jni.EGLDisplayImpl;
import com.google.android.gles_jni.EGLSurfaceImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.LockSupport;

/**
 * Stand-in for the phone's EGL driver entry point (test classpath only).
 *
 * Why not a Robolectric shadow of com.google.android.gles_jni.EGLImpl: Robolectric never acquires
 * javax.* classes into its sandbox, so this class (from the provided-scope android-all jar) is
 * loaded by the application class loader, and the framework version's static initializer
 * (new EGLImpl() -> native _nativeClassInit) then runs un-instrumented and throws
 * UnsatisfiedLinkError. target/test-classes comes before android-all on the classpath, so this
 * copy (same public API) wins.
 *
 * The EGL10 it hands out is a small but working stand-in driver, enough for
 * android.opengl.GLSurfaceView's own GLThread (EglHelper.start/createSurface/swap/finish) to run:
 *  - one display; eglInitialize reports EGL 1.4;
 *  - three configs (RGB888/D24/S8, RGBA8888/D24/S8, RGB565/D16/S0), filtered by eglChooseConfig
 *    ("at least" sizes, bit masks for EGL_RENDERABLE_TYPE / EGL_SURFACE_TYPE) and answered by
 *    eglGetConfigAttrib - libGDX's GdxEglConfigChooser needs exact r/g/b/a and depth >= 16,
 *    otherwise it returns a null config and EglHelper.createSurface throws;
 *  - eglCreateContext / eglCreateWindowSurface / eglCreatePbufferSurface / eglCreatePixmapSurface
 *    return fresh non-null handles (EGLContextImpl.getGL() gives the stand-in GL10);
 *  - eglMakeCurrent records the current context/surfaces per thread (eglGetCurrent* answer it);
 *  - eglSwapBuffers succeeds and blocks until the next 60 Hz "vsync", like a device, so the
 *    continuously rendering GLThread does not spin a CPU core;
 *  - everything else succeeds; eglGetError is always EGL_SUCCESS.
 * Nothing here touches EGL10's static fields during class initialisation (EGL10.<clinit> creates
 * EGLContextImpl, a subclass of this class).
 */
public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(
            EGLContext.class.getClassLoader(), new Class<?>[] {EGL10.class, EGL11.class}, new StandInEgl());

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract javax.microedition.khronos.opengles.GL getGL();

    /** A config of the stand-in driver: attribute/value pairs, anything else reads as 0. */
    static final class StandInConfig extends EGLConfig {
        final int[] attribs;

        StandInConfig(int... attribs) {
            this.attribs = attribs;
        }

        int get(int attribute) {
            for (int i = 0; i + 1 < attribs.length; i += 2) if (attribs[i] == attribute) return attribs[i + 1];
            return 0;
        }

        @Override
        public String toString() {
            return "StandInConfig#" + get(0x3028 /* EGL_CONFIG_ID */);
        }
    }

    static final class StandInEgl implements InvocationHandler {
        private static final int ES2_ES3 = 0x4 | 0x40;       // EGL_OPENGL_ES2_BIT | EGL_OPENGL_ES3_BIT_KHR
        private static final int WINDOW_PBUFFER = 0x4 | 0x1; // EGL_WINDOW_BIT | EGL_PBUFFER_BIT
        private static final long VSYNC_NANOS = 16_666_667L;

        private final EGLDisplay display = new EGLDisplayImpl(1);
        private final AtomicLong nextHandle = new AtomicLong(100);
        private final StandInConfig[] configs = {
                config(1, 8, 8, 8, 0, 24, 8),
                config(2, 8, 8, 8, 8, 24, 8),
                config(3, 5, 6, 5, 0, 16, 0),
        };
        /** per thread: {draw surface, read surface, context} */
        private final ThreadLocal<Object[]> current = ThreadLocal.withInitial(() -> new Object[3]);
        private final ThreadLocal<long[]> nextVsync = ThreadLocal.withInitial(() -> new long[1]);

        private static StandInConfig config(int id, int r, int g, int b, int a, int depth, int stencil) {
            return new StandInConfig(EGL10.EGL_CONFIG_ID, id, EGL10.EGL_RED_SIZE, r, EGL10.EGL_GREEN_SIZE, g,
                    EGL10.EGL_BLUE_SIZE, b, EGL10.EGL_ALPHA_SIZE, a, EGL10.EGL_BUFFER_SIZE, r + g + b + a,
                    EGL10.EGL_DEPTH_SIZE, depth, EGL10.EGL_STENCIL_SIZE, stencil,
                    EGL10.EGL_RENDERABLE_TYPE, ES2_ES3, EGL10.EGL_SURFACE_TYPE, WINDOW_PBUFFER,
                    EGL10.EGL_NATIVE_RENDERABLE, 1, EGL10.EGL_CONFIG_CAVEAT, EGL10.EGL_NONE,
                    EGL10.EGL_MAX_PBUFFER_WIDTH, 4096, EGL10.EGL_MAX_PBUFFER_HEIGHT, 4096);
        }

        private static boolean matches(StandInConfig c, int[] attribList) {
            if (attribList == null) return true;
            for (int i = 0; i + 1 < attribList.length && attribList[i] != EGL10.EGL_NONE; i += 2) {
                int attr = attribList[i], want = attribList[i + 1];
                switch (attr) {
                    case EGL10.EGL_RED_SIZE: case EGL10.EGL_GREEN_SIZE: case EGL10.EGL_BLUE_SIZE:
                    case EGL10.EGL_ALPHA_SIZE: case EGL10.EGL_DEPTH_SIZE: case EGL10.EGL_STENCIL_SIZE:
                    case EGL10.EGL_BUFFER_SIZE: case EGL10.EGL_SAMPLES: case EGL10.EGL_SAMPLE_BUFFERS:
                        if (want != EGL10.EGL_DONT_CARE && c.get(attr) < want) return false;
                        break;
                    case EGL10.EGL_RENDERABLE_TYPE: case EGL10.EGL_SURFACE_TYPE:
                        if ((c.get(attr) & want) != want) return false;
                        break;
                    default: // ignored
                }
            }
            return true;
        }

        private int fill(EGLConfig[] out, int size, int[] numConfig, int[] attribList) {
            int n = 0;
            for (StandInConfig c : configs) {
                if (!matches(c, attribList)) continue;
                if (out != null) {
                    if (n >= Math.min(size, out.length)) break;
                    out[n] = c;
                }
                n++;
            }
            if (numConfig != null && numConfig.length > 0) numConfig[0] = n;
            return n;
        }

        @Override
        public Object invoke(Object proxy, Method m, Object[] a) {
            switch (m.getName()) {
                case "eglGetDisplay": return display;
                case "eglGetCurrentDisplay": return current.get()[2] != null ? display : EGL10.EGL_NO_DISPLAY;
                case "eglInitialize": {
                    int[] version = (int[]) a[1];
                    if (version != null && version.length >= 2) { version[0] = 1; version[1] = 4; }
                    return true;
                }
                case "eglChooseConfig": // (display, attrib_list, configs, config_size, num_config)
                    fill((EGLConfig[]) a[2], (Integer) a[3], (int[]) a[4], (int[]) a[1]);
                    return true;
                case "eglGetConfigs": // (display, configs, config_size, num_config)
                    fill((EGLConfig[]) a[1], (Integer) a[2], (int[]) a[3], null);
                    return true;
                case "eglGetConfigAttrib": { // (display, config, attribute, value)
                    if (!(a[1] instanceof StandInConfig)) return false;
                    ((int[]) a[3])[0] = ((StandInConfig) a[1]).get((Integer) a[2]);
                    return true;
                }
                case "eglCreateContext": return new EGLContextImpl(nextHandle.getAndIncrement());
                case "eglCreateWindowSurface":
                case "eglCreatePbufferSurface":
                case "eglCreatePixmapSurface": return new EGLSurfaceImpl(nextHandle.getAndIncrement());
                case "eglMakeCurrent": { // (display, draw, read, context)
                    Object[] cur = current.get();
                    boolean release = a[3] == null || a[3] == EGL10.EGL_NO_CONTEXT;
                    cur[0] = release ? null : a[1];
                    cur[1] = release ? null : a[2];
                    cur[2] = release ? null : a[3];
                    return true;
                }
                case "eglGetCurrentContext": {
                    Object c = current.get()[2];
                    return c != null ? c : EGL10.EGL_NO_CONTEXT;
                }
                case "eglGetCurrentSurface": { // (readdraw)
                    Object s = current.get()[(Integer) a[0] == EGL10.EGL_READ ? 1 : 0];
                    return s != null ? s : EGL10.EGL_NO_SURFACE;
                }
                case "eglSwapBuffers": {
                    long[] next = nextVsync.get();
                    long now = System.nanoTime();
                    if (next[0] - now > 0) LockSupport.parkNanos(next[0] - now);
                    now = System.nanoTime();
                    next[0] = (next[0] - now > -VSYNC_NANOS) ? next[0] + VSYNC_NANOS : now + VSYNC_NANOS;
                    return true;
                }
                case "eglQuerySurface": case "eglQueryContext": {
                    int[] value = (int[]) a[3];
                    if (value != null && value.length > 0) value[0] = 0;
                    return true;
                }
                case "eglGetError": return EGL10.EGL_SUCCESS;
                case "eglQueryString": // (display, name)
                    switch ((Integer) a[1]) {
                        case EGL10.EGL_VENDOR: return "stand-in";
                        case EGL10.EGL_VERSION: return "1.4 stand-in";
                        default: return "";
                    }
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == a[0];
                case "toString": return "StandInEGL";
                default: // eglDestroyContext/Surface, eglTerminate, eglReleaseThread, eglWaitGL/Native, eglCopyBuffers
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
            }
        }
    }
}
