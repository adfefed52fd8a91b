// Python statements as the nesting counter needs them: functions, classes, compound statements
// with their conditions, and simple statements. The lexer makes INDENT and DEDENT tokens from
// the indentation of each logical line.
grammar Python3;

tokens { INDENT, DEDENT }

@lexer::members {
  private final java.util.LinkedList<Token> pending = new java.util.LinkedList<>();
  private final java.util.Deque<Integer> indents = new java.util.ArrayDeque<>();
  private int opened = 0;
  private boolean atEnd = false;

  @Override
  public void emit(Token t) {
    super.setToken(t);
    pending.offer(t);
  }

  @Override
  public Token nextToken() {
    if (_input.LA(1) == EOF && !atEnd) {
      atEnd = true;
      pending.removeIf(t -> t.getType() == Token.EOF);
      emit(commonToken(NEWLINE, "\n"));
      while (!indents.isEmpty()) {
        emit(commonToken(Python3Parser.DEDENT, ""));
        indents.pop();
      }
    }
    Token next = super.nextToken();
    return pending.isEmpty() ? next : pending.poll();
  }

  private Token commonToken(int type, String text) {
    int stop = getCharIndex() - 1;
    int start = text.isEmpty() ? stop : stop - text.length() + 1;
    CommonToken token = new CommonToken(_tokenFactorySourcePair, type, DEFAULT_TOKEN_CHANNEL, start, stop);
    token.setLine(_tokenStartLine);
    return token;
  }

  private static int indentationOf(String spaces) {
    int count = 0;
    for (char c : spaces.toCharArray()) {
      count = c == '\t' ? count + 8 - (count % 8) : count + 1;
    }
    return count;
  }

  private void onNewline() {
    String newLine = getText().replaceAll("[^\r\n]+", "");
    String spaces = getText().replaceAll("[\r\n]+", "");
    int next = _input.LA(1);
    if (opened > 0 || next == '\r' || next == '\n' || next == '#' || next == EOF) {
      skip();
      return;
    }
    emit(commonToken(NEWLINE, newLine));
    int indent = indentationOf(spaces);
    int previous = indents.isEmpty() ? 0 : indents.peek();
    if (indent > previous) {
      indents.push(indent);
      emit(commonToken(Python3Parser.INDENT, spaces));
    } else {
      while (!indents.isEmpty() && indents.peek() > indent) {
        emit(commonToken(Python3Parser.DEDENT, ""));
        indents.pop();
      }
    }
  }
}

file_input : (NEWLINE | stmt)* EOF ;

stmt : compound_stmt | simple_stmt ;

compound_stmt : funcdef | classdef | control_stmt ;

funcdef : decorator* ASYNC? DEF NAME header_part* COLON suite ;

decorator : AT header_part* NEWLINE ;

classdef : decorator* CLASS NAME header_part* COLON suite ;

control_stmt : ASYNC? control_keyword test COLON suite ;

control_keyword : IF | ELIF | ELSE | WHILE | FOR | TRY | EXCEPT | FINALLY | WITH ;

test : header_part* ;

header_part : ~(COLON | NEWLINE | INDENT | DEDENT | EOF) ;

suite : simple_stmt | NEWLINE INDENT stmt+ DEDENT ;

simple_stmt : (~(NEWLINE | INDENT | DEDENT | EOF))+ NEWLINE ;

DEF : 'def' ;
CLASS : 'class' ;
ASYNC : 'async' ;
IF : 'if' ;
ELIF : 'elif' ;
ELSE : 'else' ;
WHILE : 'while' ;
FOR : 'for' ;
TRY : 'try' ;
EXCEPT : 'except' ;
FINALLY : 'finally' ;
WITH : 'with' ;
AND : 'and' ;
OR : 'or' ;
NOT : 'not' ;

NEWLINE : ( '\r'? '\n' | '\r' ) [ \t\f]* { onNewline(); } ;

STRING : [rRbBuUfF]* ( '"""' .*? '"""' | '\'\'\'' .*? '\'\'\'' | '"' ('\\' . | ~["\\\r\n])* '"' | '\'' ('\\' . | ~['\\\r\n])* '\'' ) ;
NAME : [a-zA-Z_] [a-zA-Z_0-9]* ;
NUMBER : [0-9] [0-9a-zA-Z_.]* ;
OPEN : [([{] { opened++; } ;
CLOSE : [)\]}] { if (opened > 0) opened--; } ;
COLON : ':' { if (opened > 0) setType(OTHER); } ;
AT : '@' ;
COMMENT : '#' ~[\r\n]* -> skip ;
LINE_JOIN : '\\' [ \t]* ('\r'? '\n' | '\r') -> skip ;
SPACES : [ \t\f]+ -> skip ;
OTHER : . ;
