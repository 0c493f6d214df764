package com.webank.mbank.okhttp3;

import okhttp3.MultipartBody;

/**
 * The fork's MultipartBody: its form type, builder and parts.
 */
public final class o0ooOOo {
    public static final o00oO0o OooO0o0 = new o00oO0o(MultipartBody.FORM);

    public static final class OooO00o {
        private final MultipartBody.Builder builder = new MultipartBody.Builder();

        public OooO00o OooO0o0(o00oO0o type) {
            builder.setType(type.mediaType);
            return this;
        }

        public OooO00o OooO00o(String name, String value) {
            builder.addFormDataPart(name, value);
            return this;
        }

        public OooO00o OooO0O0(String name, String fileName, o0O0O00 body) {
            builder.addFormDataPart(name, fileName, body.body);
            return this;
        }

        public OooO00o OooO0OO(OooO0O0 part) {
            builder.addPart(part.part);
            return this;
        }

        public o0O0O00 OooO0Oo() {
            return new o0O0O00(builder.build());
        }
    }

    public static final class OooO0O0 {
        final MultipartBody.Part part;

        private OooO0O0(MultipartBody.Part part) {
            this.part = part;
        }

        public static OooO0O0 OooO0Oo(String name, String fileName, o0O0O00 body) {
            return new OooO0O0(MultipartBody.Part.createFormData(name, fileName, body.body));
        }
    }
}
