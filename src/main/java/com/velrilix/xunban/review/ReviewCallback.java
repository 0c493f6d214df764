/*
 * Callers must test review for null first, because content changes meaning between the two cases.
 */
package com.velrilix.xunban.review;

import com.velrilix.xunban.bean.Review;

/**
 * Outcome of a content review: the server's verdict (null when the review could not be made) and
 * the reviewed content, or the error text when review is null.
 */
public interface ReviewCallback {
    void onIntercept(Review review, String content);
}
