// Stand-in for the Tencent COS SDK (not served): the result of a finished request.
package com.tencent.cos.xml.model;

public class CosXmlResult {
}
