/*
 * Submits a reply when the keyboard's send action is pressed in the comment field, passing true
 * and the ids stored on the commit button.
 */
package ctrip.android.youth.fragment;

import android.util.Pair;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class NewSquareListFragment$6
  implements TextView.OnEditorActionListener
{
  final NewSquareListFragment fragment;

  NewSquareListFragment$6(NewSquareListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    if (actionId == EditorInfo.IME_ACTION_SEND)
    {
      // The tag is the (feed id, comment id) pair the handler set when the comment bar opened;
      // before that it is null and nothing is sent.
      Pair<Integer, Integer> pair = (Pair<Integer, Integer>) this.fragment.commentCommitButton.getTag();
      if (pair != null) {
        NewSquareListFragment.dispatchSubmitReply(this.fragment, true, pair.first.intValue(), pair.second.intValue());
      }
    }
    // Returning false leaves the event unconsumed, so the editor's default handling still runs.
    return false;
  }
}
