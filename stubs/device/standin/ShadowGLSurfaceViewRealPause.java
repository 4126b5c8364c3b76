// Stand-in for the phone's GPU and EGL driver under Robolectric (see README): draws nothing.
package standin;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's built-in ShadowGLSurfaceView turns GLSurfaceView.onPause()/onResume() into no-ops
 * (it never expected a running GLThread). With the GLThread really rendering, that would keep it
 * rendering while the activity is paused. This shadow replaces it (one shadow per class, the
 * robolectric.properties one wins) and calls the framework code again, so - as on a device -
 * onPause() parks the GLThread and releases the EGL surface (the context is kept, libGDX sets
 * setPreserveEGLContextOnPause(true)), and onResume() wakes it, recreates the surface and waits
 * for one frame (Renderer.onSurfaceChanged runs again -> ApplicationListener.resize()).
 * Extends ShadowGLSurfaceView to keep its constructor bookkeeping and static reset(), which makes
 * every still-running GLThread exit between tests.
 */
@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceViewRealPause extends ShadowGLSurfaceView {
    @RealObject GLSurfaceView view;

    @Implementation
    @Override
    protected void onPause() {
        reflector(GLSurfaceViewReflector.class, view).onPause();
    }

    @Implementation
    @Override
    protected void onResume() {
        reflector(GLSurfaceViewReflector.class, view).onResume();
    }

    @ForType(GLSurfaceView.class)
    interface GLSurfaceViewReflector {
        @Direct
        void onPause();

        @Direct
        void onResume();
    }
}
