/*
 * Maps PhpDoc element type names to element type objects. The lookup function turns "DOC_COMMENT"
 * into a lazily parsed comment type and "phpDocSpecialTag" into a method tag type. Any other name
 * becomes a plain element type of the PHP language. The comment type parses its own text on demand
 * by running PhpDocLexer through a PsiBuilder and handing the builder to PhpDocParser.
 */
package com.intellij.php.frontend.documentation.phpdoc;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.util.CharTable;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.documentation.phpdoc.BasicPhpDocStubElementTypesSupplierService;
import com.jetbrains.php.lang.documentation.phpdoc.lexer.PhpDocLexer;
import com.jetbrains.php.lang.documentation.phpdoc.parser.PhpDocParser;
import com.jetbrains.php.lang.documentation.phpdoc.psi.stubs.BasicPhpDocMethodTagElementType;

import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class FrontendPhpDocStubElementTypesSupplierService implements BasicPhpDocStubElementTypesSupplierService {
  @Override
  public Function<String, IElementType> getDocElementTypes() {
    // Each call builds a fresh instance, so two lookups of the same name return distinct objects
    // rather than a shared one.
    return name -> {
      if (name.equals("DOC_COMMENT")) {
        return new FrontendPhpDocCommentElementType();
      }
      if (name.equals("phpDocSpecialTag")) {
        return new FrontendPhpDocMethodTagElementType();
      }
      return new IElementType(name, PhpLanguage.INSTANCE);
    };
  }

  private static class FrontendPhpDocCommentElementType extends ILazyParseableElementType {
    FrontendPhpDocCommentElementType() {
      super("DOC_COMMENT", PhpLanguage.INSTANCE);
    }

    @Override
    public ASTNode parseContents(@NotNull ASTNode chameleon) {
      // The project comes from the chameleon's tree parent, so the node must already be attached
      // to a tree when it is parsed.
      Project project = chameleon.getTreeParent().getPsi().getProject();
      // The builder lexes only the chameleon's own text with PhpDocLexer and attaches its result
      // to this comment node.
      PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(project, chameleon, new PhpDocLexer(), getLanguage(), chameleon.getText());

      // The parser returns a root node of this type; its first child is returned, so the caller
      // gets the parsed content without the extra wrapper.
      return new PhpDocParser(project).parse(this, builder).getFirstChildNode();
    }
  }

  private static class FrontendPhpDocMethodTagElementType extends IElementType implements BasicPhpDocMethodTagElementType {
    private FrontendPhpDocMethodTagElementType() {
      super("phpDocSpecialTag", PhpLanguage.INSTANCE);
    }

    @Override
    @NotNull
    public ASTNode parse(@NotNull CharSequence text, @NotNull CharTable table) {
      // No parsing happens here; the raw text is kept in a lazy element to be expanded later.
      return new LazyParseableElement(this, text);
    }

    @Override
    public ASTNode parse(PsiParser parser, PsiBuilder builder) {
      // This uses the same unwrapping as the comment type: the first child of the root that the
      // parser builds.
      return parser.parse(this, builder).getFirstChildNode();
    }
  }
}
