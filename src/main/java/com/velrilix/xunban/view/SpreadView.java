/*
 * Draws a filled centre circle with rings that spread outward and fade, and pops round-cropped
 * avatar icons at random spots that grow and fade out. onDraw drives each frame: it advances the
 * rings, draws the centre circle, then calls drawParticles, which may spawn one icon, draws every
 * live icon and drops faded ones. It then schedules the next frame frameDelay ms later. centerX
 * and centerY come from onSizeChanged. Icons are picked from the male or female id list by the
 * user's sex, and each picked id is parked in usedIconIds until its list runs empty.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class SpreadView extends View {
    /**
     * Radius of the filled centre circle. Rings are drawn at this radius plus their own offset,
     * and the square the icons must avoid is built from it. Styled attribute index 4 overrides it.
     */
    private int baseRadius = 100;   //内部圈的半径
    private Paint circlePaint;
    private float centerX;  //中心点X坐标
    private float centerY;  //中心点Y坐标

    /**
     * Each frame, every moving ring's offset grows by this and its alpha drops by this. With 5 and
     * a start alpha of 150, a ring reaches alpha 0 after 30 frames, at offset 150.
     */
    private int spreadStep = 5;  //波纹扩散速度
    /**
     * Checked after the rings advance. With 80 and step 5, the newest ring goes 0, 5, ..., 85, so
     * a new ring is added about every 17 frames.
     */
    private int maxRadius = 80; //最后一圈波纹扩散超过此半径时新增波纹
    /**
     * Delay passed to postInvalidateDelayed. 33 ms gives roughly 30 frames a second.
     */
    private int frameDelay = 33; // 一帧的时间(毫秒)

    /**
     * Parallel lists: index i in both describes one ring. The oldest ring is at 0 and the newest
     * at the end, so the two lists must always be added to and removed from together.
     */
    private List<Integer> waveRadii = new ArrayList<>();  //波纹的半径集合
    private List<Integer> waveAlphas = new ArrayList<>(); //波纹的透明度集合
    private Paint waveStrokePaint;

    /**
     * Edge in px that an icon grows to. It is also the box used for every overlap test.
     */
    private int iconSize = 120;  //图片大小
    /**
     * spawnParticle adds an icon only while fewer than this many are alive.
     */
    private int maxIcons = 5;   //图片最大显示个数
    private Integer[] femaleIconIds = {2131230921, 2131230932, 2131230934, 2131230935, 2131230936, 2131230937, 2131230938,
            2131230939, 2131230940, 2131230922, 2131230923, 2131230924, 2131230925, 2131230926, 2131230927, 2131230928,
            2131230929, 2131230930, 2131230931, 2131230933};
    private Integer[] maleIconIds = {2131231218, 2131231229, 2131231231, 2131231232, 2131231233, 2131231234, 2131231235,
            2131231236, 2131231237, 2131231219, 2131231220, 2131231221, 2131231222, 2131231223, 2131231224, 2131231225,
            2131231226, 2131231227, 2131231228, 2131231230};
    /**
     * Ids taken out of the active list. pickRandomIcon moves them back once that list is empty.
     */
    private List<Integer> usedIconIds = new ArrayList<>();
    private List<Particle> particles = new ArrayList<>();

    private Paint bitmapPaint;

    public SpreadView(Context context) {
        this(context, null, 0);
    }

    private List<Integer> femaleIconList;
    private List<Integer> maleIconList;

    /**
     * Returns null for a non-positive target size or a null source. Otherwise it scales with a
     * matrix: 200x100 to 50x50 gives factors 0.25 and 0.5.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        if (newWidth <= 0 || newHeight <= 0 || origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }


    /**
     * Returns a random top-left corner for an icon, inside the measured size less the icon size
     * and padding. randomInt takes the absolute value, so a view smaller than icon plus padding
     * still yields a point, and a difference of exactly 0 yields 0.
     */
    private int[] randomPoint() {
        int res[] = new int[]{0, 0};
        int height = getMeasuredHeight();
        res[0] = randomInt(getMeasuredWidth() - (iconSize + getPaddingStart() + getPaddingEnd()));
        res[1] = randomInt(height - (iconSize + getPaddingBottom() + getPaddingTop()));
        return res;
    }

    /**
     * Every icon's size grows by iconSize/60 per frame (2 px at 120) until it reaches iconSize.
     * Its alpha drops by 4.25 per frame, so from 255 it goes below 0 on the 61st frame, when
     * removeFinished drops it.
     */
    private void drawParticles(Canvas canvas, float x, float y, int maxRadius) {
        spawnParticle(x, y, maxRadius);

        for (Particle particle : particles) {
            Bitmap bitmap = makeCircleBitmap(particle.bitmap, particle.size);
            // A new icon starts at size 0, so on its first frame no bitmap can be made. It is not
            // drawn, but it still grows and fades so that it has size 2 next frame.
            if(bitmap == null){
                particle.size += iconSize * 1.0f / 60;
                particle.alpha -= 4.25f;
              continue;
            }

            bitmapPaint.setAlpha((int) particle.alpha);
            canvas.drawBitmap(bitmap, particle.x, particle.y, bitmapPaint);

            // size is an int; the float step of exactly 2.0 is cast back on each add, so it runs
            // 0, 2, ..., 120 and then stops.
            if (particle.size < iconSize) {
                particle.size += (iconSize * 1.0f / 60);
            }

            particle.alpha -= 4.25f;
        }
        removeFinished();
    }

    private void spawnParticle(float x, float y, int maxRadius) {
        // (int)(Math.random()*10) is 0 one time in ten, so a spawn is tried on about every tenth
        // frame while below maxIcons.
        if (particles.size() < maxIcons && ((int) (Math.random() * 10) == 0)) {
            int res[] = randomPoint();

            // If the icon box (including padding) hits the centre circle's bounding square, the
            // candidate is dropped and a later frame gets another chance.
            if (overlapsCenter(res)) {
                return;
            }

            float particleX = res[0];
            float particleY = res[1];

            // A candidate is dropped if its iconSize square meets any live icon's square. There is
            // no retry within the same frame.
            boolean overlaps = false;
            for (Particle p : particles) {
                Rect p1 = new Rect((int) (p.x), (int)p.y, (int)p.x+iconSize, (int)p.y +iconSize);
                Rect p2 = new Rect((int) particleX, (int)particleY, (int)particleX +iconSize, (int)particleY +iconSize);
                if (Rect.intersects(p1,p2)) {
                    overlaps = true;
                    break;
                }
            }

            if (!overlaps) {
                // Sex 1 takes the male list; any other value takes the female list.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pickRandomIcon(UserManager.get().getSex()==1?maleIconList:femaleIconList));
                Particle p = new Particle(particleX, particleY, 0, bitmap);
                particles.add(p);
            }
        }
    }

    /**
     * Paints a white disc on a transparent size x size ARGB_4444 bitmap, then draws the scaled
     * icon with SRC_IN so that only pixels over the disc keep the icon and the corners stay clear.
     * A new bitmap is built for each icon on every frame.
     */
    private static Bitmap makeCircleBitmap(Bitmap bitmap, int size) {
        if(size <= 0) return null;
        Bitmap newFaceBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);  //创建一个空的Bitmap
        bitmap = scaleBitmap(bitmap, size, size);
        Canvas canvas = new Canvas(newFaceBitmap); // 初始化画布
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawARGB(0, 0, 0, 0);// 透明色填充
        // Both arguments are equal, so this is size/2 with integer division; size 7 gives radius 3
        // centred at (3,3).
        int min = Math.min(size / 2, size / 2);
        canvas.drawCircle(size / 2, size / 2, min, paint);//画出中间的圆形区域
        paint.reset(); // 去除画笔样式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); //设置图像重叠时的处理方式
        canvas.drawBitmap(bitmap, 0, 0, paint); // 在圆形区域内绘制缩放后的图片
        return newFaceBitmap;
    }


    /**
     * Returns a value in [0, |max|). 0 is handled apart because nextInt(0) throws. For example,
     * max -30 gives a value from 0 to 29.
     */
    private int randomInt(int max) {
        Random random = new Random();
        return max == 0 ? 0 : random.nextInt(Math.abs(max));
    }

    /**
     * The icon box is widened by the padding and tested against the square of side 2*baseRadius
     * around the centre.
     */
    private boolean overlapsCenter(int[] point) {
        Rect rect1 = new Rect(point[0], point[1], point[0] + iconSize + getPaddingStart() + getPaddingEnd(), point[1] + iconSize + getPaddingBottom() + getPaddingTop());
        Rect rect2 = new Rect((int) (centerX - baseRadius), (int) (centerY - baseRadius), (int) centerX + baseRadius, (int) centerY + baseRadius);
        return Rect.intersects(rect2, rect1);
    }

    /**
     * Removes the chosen id from the list and records it in usedIconIds. When the list is empty,
     * it is refilled from the used ids first, so ids are drawn without repeats until the list
     * cycles.
     */
    private Integer pickRandomIcon(List<Integer> list) {
        if (list.isEmpty()) {
            list.addAll(usedIconIds);
            usedIconIds.clear();
        }
        int lastIndex = list.size() - 1;
        int randomIndex = (int) (Math.random() * (lastIndex + 0) + 0);
        Integer iconResId = list.remove(randomIndex);
        usedIconIds.add(iconResId);
        return iconResId;
    }

    /**
     * Drops each icon whose alpha fell below 0 and recycles its decoded bitmap. Removing through
     * the iterator avoids a ConcurrentModificationException.
     */
    private void removeFinished() {
        Iterator<Particle> iterator = particles.iterator();
        while (iterator.hasNext()) {
            Particle p = iterator.next();
            if (p.alpha < 0) {
                if (!p.bitmap.isRecycled()) {
                    p.bitmap.recycle();
                }
                iterator.remove();
            }
        }
    }

    /**
     * x and y are the top-left corner in view px. alpha starts at 255 and only falls; size is the
     * current edge in px.
     */
    private class Particle {
        float x, y, alpha = 255;

        int size;
        Bitmap bitmap;

        public Particle(float x, float y, int size, Bitmap bitmap) {
            this.x = x;
            this.y = y;
            this.size = size;
            this.bitmap = bitmap;
        }
    }



    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each ring is drawn first and then advanced, but only while its alpha > 0 and offset <
        // 300. A ring that hits either limit keeps being drawn with its frozen values until it is
        // trimmed.
        for(int i=0;i<waveRadii.size();i++){
            int alpha = waveAlphas.get(i);
            waveStrokePaint.setAlpha(alpha);
            int radius = waveRadii.get(i);
            canvas.drawCircle(centerX, centerY,baseRadius+radius, waveStrokePaint);

            if(alpha > 0 && radius < 300) {
                alpha = alpha - spreadStep > 0 ? alpha - spreadStep : 0;
                waveAlphas.set(i,alpha);

                waveRadii.set(i,radius + spreadStep);
            }
        }

        if(waveRadii.isEmpty() || waveRadii.get(waveRadii.size()-1) > maxRadius){
            waveRadii.add(0);
            waveAlphas.add(150);
        }

        // Caps the rings at 7 after each frame by dropping the oldest. At most one ring is added
        // per frame, so one removal is enough.
        if(waveRadii.size() >= 8) {
            waveAlphas.remove(0);
            waveRadii.remove(0);
        }

        canvas.drawCircle(centerX, centerY, baseRadius, circlePaint);
        drawParticles(canvas, centerX, centerY,299);

        // Schedules the next onDraw, which keeps the animation going for as long as the view keeps
        // drawing.
        postInvalidateDelayed(frameDelay);
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division: a width of 301 gives a centre of 150.
        centerX = w/2;
        centerY = h/2;
    }

    public SpreadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index in the SpreadView styleable: 0 circle colour, 1 frame
        // delay, 2 step, 3 max radius, 4 base radius, 5 ring colour.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpreadView, defStyleAttr, 0);
        baseRadius = a.getInt(4, baseRadius);
        frameDelay = a.getInt(1, frameDelay); //帧间延时
        maxRadius = a.getInt(3, maxRadius);
        int circleColor = a.getColor(0, ContextCompat.getColor(context,R.color.color_current_theme));
        int color = a.getColor(5, ContextCompat.getColor(context,R.color.color_current_theme));
        spreadStep = a.getInt(2, spreadStep);
        a.recycle();

        // 初始化内部圈的画笔
        circlePaint = new Paint();
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);

        // Seeds one ring at offset 0 with alpha 150, so the first frame already shows a ring.
        waveAlphas.add(150);
        waveRadii.add(0);
        waveStrokePaint = new Paint();
        waveStrokePaint.setAntiAlias(true);
        waveStrokePaint.setAlpha(150);
        waveStrokePaint.setColor(color);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        // Mutable copies, because pickRandomIcon removes entries from them.
        femaleIconList = new ArrayList<>(Arrays.asList(femaleIconIds));
        maleIconList = new ArrayList<>(Arrays.asList(maleIconIds));
    }
}
