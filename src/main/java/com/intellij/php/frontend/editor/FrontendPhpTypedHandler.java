package com.intellij.php.frontend.editor;

import com.intellij.codeInsight.editorActions.TypedHandlerDelegate;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorModificationUtilEx;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.jetbrains.php.lang.documentation.phpdoc.parser.BasicPhpDocStubElementTypes;
import com.jetbrains.php.lang.editor.BasicPhpTypedHandler;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.BasicPhpPsiUtil;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FrontendPhpTypedHandler extends BasicPhpTypedHandler {

  @Override
  protected void showMemberLookUp(@NotNull Project project, @NotNull Editor editor) {
  }

  @Override
  protected void showCompletion(Editor editor) {
  }

  @Override
  protected boolean isAutoInsertFullPhpOpenTag() {
    return true;
  }

  @Override
  protected boolean isInsertClosingHtmlTagInPhpDoc() {
    return true;
  }
  @Override
  protected boolean isOpenTagStringInsideXmlTag(char c, @NotNull Editor editor, @NotNull PsiFile file, int offset) {
    return false;
  }

  @Override
  protected void tryToMoveSemicolon(PsiFile file, Editor editor) {
  }

  @Override
  protected TypedHandlerDelegate.Result tryToAddOneLineDocComment(Editor editor, int offset, PsiFile file, Project project) {
    if (offset > 4 && "/** ".equals(editor.getDocument().getCharsSequence().subSequence(offset - 4, offset).toString())) {
      PsiElement element = file.findElementAt(offset - 1);
      PsiElement parent = BasicPhpPsiUtil.getParentByElementTypeCondition(element, BasicPhpDocStubElementTypes.DOC_COMMENT);
      if (parent != null && isCompleteDocComment(parent)) {
        return TypedHandlerDelegate.Result.STOP;
      }
      PsiElement comment = BasicPhpPsiUtil.getParentByElementTypeCondition(file.findElementAt(offset - 1), PhpTokenTypes.COMMENTS);
      if (comment == null || !BasicPhpPsiUtil.isOfType(comment, PhpTokenTypes.C_STYLE_COMMENT)) {
        EditorModificationUtilEx.insertStringAtCaret(editor, " */");
        editor.getCaretModel().moveCaretRelatively(-3, 0, false, false, false);
        // Committing brings the PSI up to date with the inserted text before other handlers read
        // it.
        PsiDocumentManager.getInstance(project).commitDocument(editor.getDocument());
        return TypedHandlerDelegate.Result.STOP;
      }
    }
    // Nothing was inserted, so later delegates handle this character.
    return TypedHandlerDelegate.Result.CONTINUE;
  }

  @Override
  protected boolean isDocComment(PsiElement element) {
    return BasicPhpPsiUtil.isOfType(element.getNode(), BasicPhpDocStubElementTypes.DOC_COMMENT);
  }

  @Override
  protected boolean isGroupStatement(@Nullable PsiElement parent) {
    // Both the lazy and the non-lazy group statement element types count as a group statement.
    return BasicPhpPsiUtil.isOfType(parent, PhpElementTypes.GROUP_STATEMENT) || BasicPhpPsiUtil.isOfType(parent, PhpElementTypes.NON_LAZY_GROUP_STATEMENT);
  }

  @Override
  public boolean isSingleHtmlTag(@NotNull String tagName) {
    // Lower-casing first makes "BR" and "Br" match the entry "br".
    return EMPTY_TAGS.contains(StringUtil.toLowerCase(tagName));
  }

  /**
   * These are the HTML elements that never take a closing tag. isSingleHtmlTag looks tag names up
   * here.
   */
  private static final Set<String> EMPTY_TAGS = Set.of(
    "area",
    "base",
    "basefont",
    "br",
    "col",
    "embed",
    "frame",
    "hr",
    "meta",
    "img",
    "input",
    "isindex",
    "link",
    "param",
    "source",
    "track",
    "wbr"
  );
}
