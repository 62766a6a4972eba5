package view

import android.content.Context
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet

/**
 * A plain key. Its text is typed as it is; WKeyboard applies the caps state when typing it.
 */
class SimpleButton(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs)
