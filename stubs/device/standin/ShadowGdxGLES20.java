// Stand-in for the phone's GPU and EGL driver under Robolectric (see README): draws nothing.
package standin;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Stand-in GPU driver: a no-op GLES 2.0 that reports success. Registered in robolectric.properties
 * (shadows=spike.shadows.ShadowGdxGLES20). It replaces Robolectric's built-in ShadowGLES20 (one
 * shadow per class) but extends it, so the built-in glCreateShader / glCreateProgram /
 * glGenTextures / glGenFramebuffers (increasing ids) and the int[] glGetShaderiv/glGetProgramiv
 * are inherited. Added here only what libGDX's AndroidGL20 needs on top:
 *  - glGetShaderiv(int,int,IntBuffer):  AndroidGL20 uses the IntBuffer overload; without it
 *    COMPILE_STATUS reads 0 and SpriteBatch throws "Error compiling shader".
 *  - glGetProgramiv(int,int,IntBuffer): same for LINK_STATUS.
 *  - glGetString: Texture.load -> GLTexture.getMaxAnisotropicFilterLevel ->
 *    AndroidGraphics.supportsExtension does Gdx.gl.glGetString(GL_EXTENSIONS).contains(..): NPE on null.
 * Every other GLES20 native is already a Robolectric no-op (glGetUniformLocation etc. return 0).
 */
@Implements(GLES20.class)
public class ShadowGdxGLES20 extends ShadowGLES20 {

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }

    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_VERSION ? "OpenGL ES 2.0 stand-in" : "";
    }
}
