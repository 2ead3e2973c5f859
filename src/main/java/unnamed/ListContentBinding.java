/*
 * Abstract binding for a list screen layout. It holds final references to ten views, including a
 * RecyclerView exposed as listView and a ThumbnailView exposed as listState, and registers no
 * observable fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import thumbnail.ThumbnailView;

public abstract  class ListContentBinding extends ViewDataBinding {
  public final FrameLayout contentFrame;

  public final ImageView coverImage;

  public final AppCompatButton actionButton;

  public final TextView emptyText;

  public final TextView subtitleText;

  public final RecyclerView listView;

  public final TextView footerText;

  public final ThumbnailView listState;

  public final TextView hintText;

  public final TextView countText;

  /**
   * Each argument is assigned to the field in the same position. The names differ in two places:
   * listCell is stored as listView and state as listState.
   */
  public ListContentBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout contentFrame, ImageView coverImage, AppCompatButton actionButton, TextView emptyText, TextView subtitleText, RecyclerView listCell, TextView footerText, ThumbnailView state, TextView hintText, TextView countText) {
    super((Object)_bindingComponent, _root, 0);
    this.contentFrame = contentFrame;
    this.coverImage = coverImage;
    this.actionButton = actionButton;
    this.emptyText = emptyText;
    this.subtitleText = subtitleText;
    this.listView = listCell;
    this.footerText = footerText;
    this.listState = state;
    this.hintText = hintText;
    this.countText = countText;
  }
}
