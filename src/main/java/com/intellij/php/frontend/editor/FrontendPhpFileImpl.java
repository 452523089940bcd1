/*
 * PSI file for PHP source, built from a view provider either for the PHP language or for a given
 * dialect. Whatever language it was built with, it reports the PHP file type.
 */
package com.intellij.php.frontend.editor;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.jetbrains.php.lang.BasicPhpFile;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.PhpLanguage;

import org.jetbrains.annotations.NotNull;

public class FrontendPhpFileImpl extends PsiFileBase implements BasicPhpFile {
  public FrontendPhpFileImpl(@NotNull FileViewProvider provider) {
    super(provider, PhpLanguage.INSTANCE);
  }

  public FrontendPhpFileImpl(FileViewProvider viewProvider, Language dialect) {
    super(viewProvider, dialect);
  }

  @Override
  public String toString() {
    return "PHP file";
  }

  @Override
  public @NotNull FileType getFileType() {
    return PhpFileType.INSTANCE;
  }
}
