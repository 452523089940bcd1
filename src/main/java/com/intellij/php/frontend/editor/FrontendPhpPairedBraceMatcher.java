/*
 * Brace matcher for PHP whose one addition to the shared base is the test for code blocks: an
 * element counts as one when it is a group statement or a non-lazy group statement.
 */
package com.intellij.php.frontend.editor;

import com.jetbrains.php.lang.editor.BasicPhpPairedBraceMatcher;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.BasicPhpPsiUtil;

public final class FrontendPhpPairedBraceMatcher extends BasicPhpPairedBraceMatcher {
  public FrontendPhpPairedBraceMatcher() {
    super(element -> BasicPhpPsiUtil.isOfType(element, PhpElementTypes.GROUP_STATEMENT) ||
                     BasicPhpPsiUtil.isOfType(element, PhpElementTypes.NON_LAZY_GROUP_STATEMENT));
  }
}
