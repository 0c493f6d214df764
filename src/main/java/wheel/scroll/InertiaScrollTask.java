package wheel.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class InertiaScrollTask extends TimerTask {

    private final WheelView wheelView;
    private int initialVelocity;
    private int velocity;
    private int delta;

    public InertiaScrollTask(WheelView wheelView, int velocityY) {
        this.wheelView = wheelView;
        this.initialVelocity = velocityY;
        this.velocity = Integer.MAX_VALUE;
        this.delta = 0;
    }

    @Override
    public final void run() {
        // 首次，初始化速度
        if (velocity == Integer.MAX_VALUE) velocity = initialVelocity;

        // Each tick moves a tenth of the speed, at least one pixel in its direction, e.g. 35 moves
        // 3.
        delta = (int) (velocity * 0.1F);
        if (delta == 0) {
            if (velocity < 0) delta = -1;
            else delta = 1;
        }
        // At speed 1 or less the task stops and reports the selection.
        if (Math.abs(velocity) <= 1) {
            wheelView.cancelFuture();
            // 3000: item selected
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + delta);
        // 非循环模式下，越界则回退并停止
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (float) (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (float) (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // Reaching an end undoes this tick's step and stops, keeping the wheel inside the
            // range.
            if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - delta);
                wheelView.cancelFuture();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        // 1000: redraw
        wheelView.getHandler().sendEmptyMessage(1000);
        // Speed shrinks by the step just taken, about 10% per tick.
        velocity = velocity - delta;
    }
}
