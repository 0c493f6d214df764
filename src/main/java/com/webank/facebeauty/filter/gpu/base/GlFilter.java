/*
 * Draws a textured quad with an OpenGL ES 3.0 shader program and serves as a base that subclasses
 * extend with their own shader sources and the onInit, onDestroy and onOutputSizeChanged hooks.
 * ensureInitialized builds the program once through initProgram and ShaderUtils.compileShader,
 * then binds it and calls onInit. Uniform changes are queued from any thread with runOnDraw and
 * run on the GL thread at the start of onDraw. destroy deletes the program and clears the flag, so
 * the next ensureInitialized rebuilds it. Every GL call here needs a current context on the
 * calling thread.
 */
package com.webank.facebeauty.filter.gpu.base;

import android.opengl.GLES30;
import android.util.Log;

import com.webank.facebeauty.utils.ShaderUtils;

import java.nio.FloatBuffer;
import java.util.LinkedList;

public class GlFilter {
    /**
     * Linked program handle; stays 0 before initProgram and after a failed compile or link.
     */
    private int program;
    private int positionAttrib;
    private int uniformTexture;
    private int textureCoordAttrib;
    private final String vertexShaderSource;
    private final String fragmentShaderSource;
    /**
     * initProgram sets this even when linking failed, so ensureInitialized does not retry; only
     * destroy clears it.
     */
    private boolean initialized;

    /**
     * Work for the GL thread, guarded by locking the list itself: runOnDraw appends and onDraw
     * drains in FIFO order.
     */
    private final LinkedList<Runnable> runOnDraw = new LinkedList<Runnable>();

    /**
     * Pass-through shaders: the vertex stage copies position and the xy texture coordinate, and
     * the fragment stage samples inputImageTexture. Subclass shaders must keep these names,
     * because initProgram looks them up.
     */
    public GlFilter() {
        this("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}"
                ,
                "varying highp vec2 textureCoordinate;\n" +
                        " \n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}"
        );
    }

    /**
     * Only stores the sources and makes no GL call, so a filter can be built before a context
     * exists.
     */
    public GlFilter(String vertexShaderSource, String fragmentShaderSource) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
    }

    public void onInit() {

    }

    public void onDestroy() {

    }

    public void onOutputSizeChanged(int width, int height) {

    }

    protected final void runOnDraw(final Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }

    /**
     * The value is captured now and uploaded on the next onDraw. Calling ensureInitialized first
     * means the program exists and is bound even if this runs before any init.
     */
    protected final void setFloat(final int location, final float floatValue) {
        runOnDraw(new Runnable() {
            @Override
            public final void run() {
                ensureInitialized();
                GLES30.glUniform1f(location, floatValue);
            }
        });
    }

    /**
     * onDraw does not call this itself, so a filter with no queued setter must have it called
     * before its first draw, or onDraw returns without drawing.
     */
    public void ensureInitialized() {
        if (!initialized) {
            initProgram();
            GLES30.glUseProgram(program);
            onInit();
        }
    }

    /**
     * Uploads one vec2 with glUniform2fv, so only values[0] and values[1] are read; for example
     * {0.5f, 0.25f} sets vec2(0.5, 0.25). FloatBuffer.wrap shares the array, so changes made to it
     * before run() are uploaded.
     */
    public static final class SetFloatArrayRunnable implements Runnable {
        final GlFilter glFilter;
        final int location;
        final float[] values;

        public SetFloatArrayRunnable(GlFilter glFilter, int location, float[] values) {
            this.glFilter = glFilter;
            this.location = location;
            this.values = values;
        }

        @Override
        public final void run() {
            glFilter.ensureInitialized();
            GLES30.glUniform2fv(location, 1, FloatBuffer.wrap(values));
        }
    }

    /**
     * The program field still holds the deleted handle until initProgram runs again.
     */
    public final void destroy() {
        initialized = false;
        GLES30.glDeleteProgram(program);
        onDestroy();
    }

    public int getProgram() {
        return program;
    }

    /**
     * Both buffers are read as two floats per vertex for four vertices, so each needs at least 8
     * floats.
     */
    public void onDraw(final int textureId, final FloatBuffer cubeBuffer, final FloatBuffer textureBuffer) {
        // Binding first makes the queued glUniform calls below apply to this program, since
        // uniforms go to whichever program is current.
        GLES30.glUseProgram(program);
        synchronized (runOnDraw) {
            while (!runOnDraw.isEmpty()) {
                runOnDraw.removeFirst().run();
            }
        }
        if (!initialized) {
            return;
        }
        // glVertexAttribPointer reads from the buffer's current position, so it is rewound first.
        cubeBuffer.position(0);
        GLES30.glVertexAttribPointer(positionAttrib, 2, GLES30.GL_FLOAT, false, 0, cubeBuffer);
        GLES30.glEnableVertexAttribArray(positionAttrib);
        textureBuffer.position(0);
        GLES30.glVertexAttribPointer(textureCoordAttrib, 2, GLES30.GL_FLOAT, false, 0,
                textureBuffer);
        GLES30.glEnableVertexAttribArray(textureCoordAttrib);
        // -1 means no input texture to bind
        if (textureId != -1) {
            // Unit 0 matches the sampler value 0 set just below.
            GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureId);
            GLES30.glUniform1i(uniformTexture, 0);
        }
        // Four vertices as a triangle strip form two triangles that cover the quad.
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
        // Disabling the arrays and unbinding the texture keeps this state from carrying over into
        // the next draw.
        GLES30.glDisableVertexAttribArray(positionAttrib);
        GLES30.glDisableVertexAttribArray(textureCoordAttrib);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
    }

    /**
     * Each failure step logs and leaves linkedProgram at 0. On success the shaders are deleted
     * because the linked program no longer needs them.
     */
    public void initProgram(){
        // link shader program and get shader source variable location
        String vertexShader = vertexShaderSource;
        String fragmentShader = fragmentShaderSource;
        int[] linkStatus = new int[1];
        int vertexShaderHandle = ShaderUtils.compileShader(vertexShader, GLES30.GL_VERTEX_SHADER);
        int linkedProgram = 0;
        if (vertexShaderHandle == 0) {
            Log.d("Load Program", "Vertex Shader Failed");
        } else {
            int fragmentShaderHandle = ShaderUtils.compileShader(fragmentShader, GLES30.GL_FRAGMENT_SHADER);
            if (fragmentShaderHandle == 0) {
                Log.d("Load Program", "Fragment Shader Failed");
            } else {
                int newProgram = GLES30.glCreateProgram();
                GLES30.glAttachShader(newProgram, vertexShaderHandle);
                GLES30.glAttachShader(newProgram, fragmentShaderHandle);
                GLES30.glLinkProgram(newProgram);
                GLES30.glGetProgramiv(newProgram, GLES30.GL_LINK_STATUS, linkStatus, 0);
                // A status of 0 (GL_FALSE) means the link failed.
                if (linkStatus[0] <= 0) {
                    Log.d("Load Program", "Linking Failed");
                } else {
                    GLES30.glDeleteShader(vertexShaderHandle);
                    GLES30.glDeleteShader(fragmentShaderHandle);
                    linkedProgram = newProgram;
                }
            }
        }

        program = linkedProgram;
        positionAttrib = GLES30.glGetAttribLocation(program, "position");
        uniformTexture = GLES30.glGetUniformLocation(program, "inputImageTexture");
        textureCoordAttrib = GLES30.glGetAttribLocation(program, "inputTextureCoordinate");
        // Set even when program is 0, so later draws go ahead with the failed handle.
        initialized = true;
    }

}
