/*
 * A breadcrumb text view over a stack of labels. Each push or pop changes the stack and redraws
 * the whole text, joining labels oldest-first with arrows, every label bold and the newest also
 * underlined.
 */
package ss.com.util;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Iterator;
import java.util.Stack;

public class NavigatorTextView extends TextView {

  private Stack<String> items;

  public NavigatorTextView(Context context) {
    super(context);
    init();
  }

  public NavigatorTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public NavigatorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    items = new Stack<>();
  }

  public void push(String item) {
    items.push(item);
    updateContent();
  }

  public int itemCount() {
    return items.size();
  }

  /**
   * Stack.pop throws EmptyStackException when empty, so callers should check itemCount first.
   */
  public void pop() {
    items.pop();
    updateContent();
  }

  private void updateContent() {
    // Stack iterates bottom to top, so pushing "A" then "B" renders bold A, an arrow, then bold
    // underlined B.
    Iterator<String> it = items.iterator();
    String content = "";
    while (it.hasNext()) {
      if (content.length() > 0)
        content += "  ->  ";

      String item = "<b>" + it.next() + "</b>";
      if (it.hasNext())
        content += item;
      else
        content += "<u>" + item + "</u>";
    }

    setText(Html.fromHtml(content));
  }
}
