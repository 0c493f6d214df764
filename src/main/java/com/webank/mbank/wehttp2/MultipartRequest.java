/*
 * Builds a request body in one of three shapes, chosen by mediaType: multipart form data from
 * params and file parts, a URL-encoded form from params alone, or a UTF-8 JSON string body. The
 * setters only record state in params, parts, mediaType and body. createCall, which BaseRequest
 * runs once on the first enqueue, turns that state into an OkHttp request with the resolved URL,
 * the method and a RequestTag. Adding a file switches to multipart and setting a string or JSON
 * body switches to JSON, so the last of these calls decides the shape.
 */
package com.webank.mbank.wehttp2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import org.json.JSONException;
import org.json.JSONObject;

public class MultipartRequest extends BaseRequest<MultipartRequest> {
    /**
     * Null means no shape has been chosen yet, and createCall then picks form encoding and stores
     * it here.
     */
    private MediaType mediaType;
    /**
     * Holds a prepared string body. The multipart branch of createCall ignores it and builds a
     * fresh body.
     */
    private RequestBody body;

    private File file;
    private List<Part> parts = new ArrayList<>();
    private Map<String, String> params = new HashMap<>();

    public MultipartRequest(WeHttpClient config, String method, String url) {
        super(config, method, url);

    }

    private MediaType detectMediaType(File file) {
        if (file == null) {
            throw new IllegalArgumentException("file 不能为null");
        }
        String name = file.getName();

        // The suffix match is case-sensitive: photo.jpeg gets image/jpeg, but photo.PNG falls
        // through to application/octet-stream.
        if (name.endsWith(".png")) {
            return MediaType.parse("image/png");
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return MediaType.parse("image/jpeg");
        } else if (name.endsWith(".gif")) {
            return MediaType.parse("image/gif");
        } else {
            return MediaType.parse("application/octet-stream");
        }
    }

    private String encodeParams(Map<String, String> params) {
        if (params == null || params.size() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append("=");
            try {
                // Only values are URL-encoded and keys go in as given, so {q: "a b"} yields q=a+b.
                // Entries follow HashMap order and are joined by '&', with the trailing one cut.
                sb.append(URLEncoder.encode(entry.getValue(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            sb.append('&');
        }
        String str = sb.toString();
        return str.endsWith("&") ? str.substring(0, str.length() - 1) : str;
    }

    private boolean isMultipart() {
        // Compares only the top-level type, so any multipart subtype counts, not just form-data.
        return mediaType != null && MediaType.parse("multipart/form-data").type().equals(mediaType.type());
    }

    @Override
    protected Call createCall() {
        // Params reach the wire only in the multipart and form branches. Once a string body is
        // set, addParam values are not sent.
        if (isMultipart()) {
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(mediaType);
            // Plain params become text fields alongside the file parts.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Part part : parts) {
                // A part's source is picked in order: file, then bytes, then filePath. A part with
                // none of them is left out, and only the file branch sends a file name.
                if (part.file != null) {
                    bodyBuilder.addFormDataPart(part.name, part.fileName, RequestBody.create(part.mediaType, part.file));
                } else if (part.bytes != null) {
                    bodyBuilder.addPart(MultipartBody.Part.createFormData(part.name, null, RequestBody.create(part.mediaType, part.bytes)));
                } else if (part.filePath != null) {
                    bodyBuilder.addPart(MultipartBody.Part.createFormData(part.name, null, RequestBody.create(part.mediaType, new File(part.filePath))));
                }
            }
            body = bodyBuilder.build();
        } else if (mediaType == null) {
            body = params.size() > 0 ?
                    RequestBody.create(mediaType = MediaType.parse("application/x-www-form-urlencoded"),
                            encodeParams(params))
                    : Util.EMPTY_REQUEST;
        } else if (body == null) {
            body = RequestBody.create(mediaType, file);
        }

        // buildRequest resolves the URL and appends the extra and per-request entries as query
        // parameters.
        HttpUrl builder = buildRequest().build();
        Request.Builder builder2 = getRequestBuilder();
        builder2.url(builder);

        // A null method becomes POST and is stored back in the field.
        if (method == null) {
            method = "POST";
        }
        builder2.method(method, body);

        // The tag is built from the finished request and attached under RequestTag.class; no
        // untyped tag is ever set on the builder, so the formatter is given none.
        builder2.tag(RequestTag.class, new RequestTag(config.getConfig().getLogFormatter().format(builder, null)));

        return config.getClient().newCall(builder2.build());
    }

    /**
     * 添加Json格式的消息体
     *
     * @param object 对象模型
     */
    public MultipartRequest setJsonBody(Object object) {
        // A null object sends an empty string with the JSON content type. Without a converter, the
        // object's fields are read by reflection instead.
        String str;
        if (object == null) {
            str = "";
        } else {
            JsonConverter converter = config.getConfig().getJsonConverter();
            if (converter == null) {
                return addFieldsFrom(object);
            }
            str = converter.toJson(object);
        }

        return setStringBody(str);
    }

    /**
     * 添加文件,mediaType根据文件名推断
     *
     * @param key  文件的KEY
     * @param file 文件
     */
    public MultipartRequest addFile(String key, File file) {
        // A null file throws IllegalArgumentException from detectMediaType before anything is
        // recorded.
        return addFileWithType(key, file, detectMediaType(file));
    }

    /**
     * 添加键值对参数
     */
    public MultipartRequest addParam(String key, String value) {
        // A repeated key replaces the earlier value.
        params.put(key, value);
        return this;
    }

    /**
     * 添加文件
     *
     * @param key       文件的KEY
     * @param file      文件
     * @param mediaType 文件描述
     */
    public MultipartRequest addFileWithType(String key, File file, MediaType mediaType) {
        if (file == null) {
            throw new IllegalArgumentException("file cannot be null");
        }

        // After the switch, createCall rebuilds the body from params and parts, so an earlier
        // string body is no longer sent.
        if (!isMultipart()) {
            switchToMultipart();
        }

        // The part uses the file's own name as its upload file name.
        Part part = Part.create(key, file.getName(), file, mediaType);
        parts.add(part);
        return this;
    }

    public MultipartRequest addFieldsFrom(Object object) {
        if (object == null) {
            return setStringBody("");
        }
        // Only fields declared on the object's class and its direct superclass are read, and
        // fields of further ancestors are missed.
        Field[] fields = object.getClass().getDeclaredFields();
        Field[] superFields = object.getClass().getSuperclass().getDeclaredFields();

        int length2 = fields.length + superFields.length;

        Field[] records = new Field[length2];
        for (int i = 0; i < fields.length; i++) {
            records[i] = fields[i];
        }
        for (int i = fields.length; i < length2; i++) {
            records[i] = superFields[i - fields.length];
        }
        if (length2 == 0) {
            return setStringBody("");
        }

        Map<String, Object> fieldMap = new HashMap<>();
        Field field;
        String key;
        boolean hasFileField = false;
        try {
            for (int i = 0; i < length2; i++) {
                field = records[i];
                /* 过滤static静态成员变量 */
                int mod = field.getModifiers();
                if ((mod & Modifier.STATIC) != 0) {
                    continue;
                }
                key = field.getName();
                /* 检测成员访问权限,如果是public则任何时候都可以直接访问 */
                if ((mod & Modifier.PUBLIC) != 0) {
                    Object value = field.get(object);
                    // Null values are skipped, so they appear neither in the JSON nor as params.
                    if (value != null) {
                        fieldMap.put(key, value);
                        hasFileField = field.getType().equals(File.class) || hasFileField;
                    }
                } else {
                    // A non-public field needs a public getter named get plus the capitalised
                    // name, e.g. count needs getCount(). getMethod throws NoSuchMethodException
                    // when that getter is absent.
                    Method method = object.getClass().getMethod("get" + key.substring(0, 1).toUpperCase() + (key.length() == 1 ? "" : key.substring(1)));
                    if (method != null) {
                        Object value = method.invoke(object,
                                new Object[]{});
                        if (value != null) {
                            fieldMap.put(key, value);
                            hasFileField = field.getType().equals(File.class) || hasFileField;
                        }
                    }
                }

            }
        } catch (Exception e) {
            // 出错时停止读取,保留已读取的字段
            e.printStackTrace();
        }

        // With no File values, and either no shape or JSON already chosen, the values go out as
        // one JSON object. Otherwise each value becomes a file part or a param.
        if (!hasFileField && (mediaType == null || MediaType.parse("application/json; charset=utf-8").equals(mediaType))) {
            return this.setJsonMap(fieldMap);
        }

        for (Map.Entry<String, Object> entry : fieldMap.entrySet()) {
            if (entry.getValue() instanceof File) {
                // File values become file parts, which switches to multipart; other values are
                // sent as their String.valueOf text.
                this.addFile(entry.getKey(), (File) entry.getValue());
            } else {
                this.addParam(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return this;
    }


    /**
     * 添加Json格式的消息体
     */
    public MultipartRequest setJsonMap(Map<String, Object> data) {
        JSONObject objectWriter = new JSONObject();
        // Null or empty data gives the body {}. A value that JSONObject rejects is skipped after
        // its error is printed.
        if (data != null && data.size() > 0) {

            for (Map.Entry<String, Object> entry : data.entrySet()) {
                try {
                    objectWriter.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        return setStringBody(objectWriter.toString());
    }

    /**
     * 添加字符串格式的消息体
     *
     * @param content 字符串内容
     */
    public MultipartRequest setStringBody(String content) {
        // Labels the content as UTF-8 JSON whatever the string holds, and replaces any earlier
        // body.
        mediaType = MediaType.parse("application/json; charset=utf-8");
        body = RequestBody.create(mediaType, content);
        return this;
    }

    public MultipartRequest switchToMultipart() {
        // MultipartBody.FORM is multipart/form-data.
        mediaType = MultipartBody.FORM;
        return this;
    }

    /**
     * Describes one form part. create sets only name, file name, file and type, so bytes and
     * filePath stay null unless assigned directly.
     */
    static public class Part {

        public String name;
        public String fileName;
        public File file;
        public MediaType mediaType;
        public byte[] bytes;
        public String filePath;

        public Part(String name, String fileName, File file, MediaType mediaType) {
            this.name = name;
            this.fileName = fileName;
            this.file = file;
            this.mediaType = mediaType;
        }

        public static Part create(String name, String fileName, File file, MediaType mediaType) {
            return new Part(name, fileName, file, mediaType);
        }
    }
}
