// Stand-in for cn.jzvd.IVideoView (not in the served jiaozivideoplayer 7.5.0), written for this project.
package cn.jzvd;

/** A video player view, as handed to a playback listener when it starts playing. */
public interface IVideoView {
}
