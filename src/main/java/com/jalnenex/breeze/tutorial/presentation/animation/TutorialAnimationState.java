package com.jalnenex.breeze.tutorial.presentation.animation;

public enum TutorialAnimationState {
    /**
     * Frame ranges are contiguous, with each end equal to the next start, covering 0 to 132.
     * Boundaries may be fractional, such as 13.5 and 66.4.
     */
    MOOD(0f, 13.5f),
    DAILY_TIP(13.5f, 30f),
    TESTS(30f, 48f),
    MOTIVATION(48f, 66.4f),
    STATS(66.4f, 86f),
    MELTABEX(86f, 105f),
    END(105f, 132f);

    private final float startFrame;
    private final float endFrame;

    /**
     * Creates a range of animation frames for this animation state.
     *
     * @param startFrame first frame in the animation timeline
     * @param endFrame   last frame in the animation timeline
     */
    TutorialAnimationState(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public final float getEndFrame() {
        return endFrame;
    }

    public final float getStartFrame() {
        return startFrame;
    }
}
