/*
 * Compiles GLSL shaders and loads raw resources as text. compileShader returns the new shader
 * handle, or 0 after logging the compile log, and GlFilter.initProgram relies on that 0 to detect
 * failure. readRawResource needs ContextHolder.context to be set beforehand. It appends '\n' after
 * every line, and returns null if reading fails.
 */
package com.webank.facebeauty.utils;

import android.content.Context;
import android.opengl.GLES30;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ShaderUtils {

    public static int compileShader(String source, int shaderType) {
        int[] compiled = new int[1];
        int shader = GLES30.glCreateShader(shaderType);
        GLES30.glShaderSource(shader, source);
        GLES30.glCompileShader(shader);
        GLES30.glGetShaderiv(shader, GLES30.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            String logString = GLES30.glGetShaderInfoLog(shader);
            Log.e("Load Shader Failed", "Compilation\n" + logString);
            // Returning 0 rather than the handle gives callers one failure value to check.
            shader = 0;
        }
        return shader;
    }

    public static String readRawResource(int rawResId) {
        Context context = ContextHolder.context;
        InputStream inputStream = context.getResources().openRawResource(rawResId);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

        StringBuilder sb = new StringBuilder();
        try {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            return null;
        }

        return sb.toString();
    }
}
