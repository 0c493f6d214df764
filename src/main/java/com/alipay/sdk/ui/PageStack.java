/*
 * Last-in-first-out stack of WebContainers. destroyAll destroys each WebView, oldest first, then
 * empties the stack; pop on an empty stack throws EmptyStackException.
 */
package com.alipay.sdk.ui;

import java.util.Iterator;
import java.util.Stack;

public class PageStack {

    public Stack<WebContainer> stack = new Stack();

    public void destroyAll() {
        if (!isEmpty()) {
            Iterator it = this.stack.iterator();
            while (it.hasNext()) {
                ((WebContainer) it.next()).destroyWebView();
            }
            stack.clear();
        }
    }

    public void push(WebContainer webContainer) {
        stack.push(webContainer);
    }

    public boolean isEmpty() {
        return this.stack.isEmpty();
    }

    public WebContainer pop() {
        return stack.pop();
    }
}
