/*
 * Maps each element type name to a new plain PHP element type with no special cases, so every
 * lookup, even of a repeated name, yields a distinct object.
 */
package com.intellij.php.frontend.editor;

import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.lang.BasicPhpStubElementTypesSupplierService;
import com.jetbrains.php.lang.PhpLanguage;

import java.util.function.Function;

public class FrontendPhpStubElementTypesSupplierService implements BasicPhpStubElementTypesSupplierService {
  @Override
  public Function<String, IElementType> getElementTypes() {
    return name -> new IElementType(name, PhpLanguage.INSTANCE);
  }
}
