package wheel.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {

    private final WheelView wheelView;
    private final float initialVelocity;
    private float currentVelocity;

    public SmoothScrollTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.initialVelocity = velocityY;
        // Integer.MAX_VALUE marks that the first run has not set a speed yet.
        this.currentVelocity = Integer.MAX_VALUE;
    }


    @Override
    public final void run() {
        // 首次，初始化速度
        if (currentVelocity == Integer.MAX_VALUE) {
            // Starting speed is capped at 2000 in either direction, e.g. -3500 becomes -2000.
            if (Math.abs(initialVelocity) > 2000F)
                currentVelocity = initialVelocity > 0F ? 2000F : -2000F;
            else
                currentVelocity = initialVelocity;
        }
        // At speed 20 or less the task stops and hands off to a settling scroll via 2000.
        if (Math.abs(currentVelocity) >= 0F && Math.abs(currentVelocity) <= 20F) {
            wheelView.cancelFuture();
            // 2000: smooth scroll
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // Each tick moves a hundredth of the speed against its sign, e.g. 2000 gives 20 pixels.
        int MaxY = (int) (currentVelocity / 100F);
        WheelView wv = wheelView;
        wv.setTotalScrollY(wv.getTotalScrollY() - MaxY);
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (float) (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (float) (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            if ((double) wheelView.getTotalScrollY() - (double) itemHeight * 0.25D < (double) top) {
                top = wheelView.getTotalScrollY() + MaxY;
            } else if ((double) wheelView.getTotalScrollY() + (double) itemHeight * 0.25D > (double) bottom) {
                bottom = wheelView.getTotalScrollY() + MaxY;
            }

            // Hitting an end clamps the scroll there and bounces back at speed 40.
            if (wheelView.getTotalScrollY() <= top) {
                currentVelocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                currentVelocity = -40F;
            }
        }

        if (currentVelocity < 0.0F) {
            currentVelocity = currentVelocity + 20F;
        } else {
            currentVelocity = currentVelocity - 20F;
        }

        // 1000: redraw
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
