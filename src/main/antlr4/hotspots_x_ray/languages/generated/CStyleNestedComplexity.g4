// Nesting of control statements in C-style code. Preprocessor conditionals are resolved in one
// of two ways: pre_proc_if_method keeps their if-branch, pre_proc_else_method their else-branch.
grammar CStyleNestedComplexity;

pre_proc_if_method : element[true]* EOF ;
pre_proc_else_method : element[false]* EOF ;

element[boolean keepIf] : preproc[$keepIf] | control[$keepIf] | block[$keepIf] | paren[$keepIf] | other | SEMI ;

preproc[boolean keepIf]
    : {$keepIf}? PRE_IF element[$keepIf]* (PRE_ELSE skipped*)* PRE_ENDIF
    | {!$keepIf}? PRE_IF skipped* (PRE_ELSE element[$keepIf]*)+ PRE_ENDIF
    | {!$keepIf}? PRE_IF element[$keepIf]* PRE_ENDIF
    ;

skipped : PRE_IF (skipped | PRE_ELSE)* PRE_ENDIF | ~(PRE_IF | PRE_ELSE | PRE_ENDIF) ;

control[boolean keepIf]
    : (IF | FOR | WHILE | SWITCH | CATCH) condition[$keepIf] body[$keepIf]
    | (ELSE | DO | TRY | FINALLY) body[$keepIf]
    ;

condition[boolean keepIf] : paren[$keepIf] ;

body[boolean keepIf] : block[$keepIf] | control[$keepIf] | statement[$keepIf] ;

statement[boolean keepIf] : (paren[$keepIf] | other)* SEMI ;

block[boolean keepIf] : LBRACE element[$keepIf]* RBRACE ;

paren[boolean keepIf] : LPAREN element[$keepIf]* RPAREN ;

boolean_operator : AND | OR ;

other : boolean_operator | OTHER ;

PRE_IF : '#' [ \t]* ('if' | 'ifdef' | 'ifndef') ~[\r\n]* ;
PRE_ELSE : '#' [ \t]* ('else' | 'elif') ~[\r\n]* ;
PRE_ENDIF : '#' [ \t]* 'endif' ~[\r\n]* ;
PRE_OTHER : '#' [ \t]* [a-z]+ ~[\r\n]* -> skip ;

IF : 'if' ;
ELSE : 'else' ;
FOR : 'for' | 'foreach' ;
WHILE : 'while' ;
DO : 'do' ;
SWITCH : 'switch' ;
TRY : 'try' ;
CATCH : 'catch' ;
FINALLY : 'finally' ;

AND : '&&' ;
OR : '||' ;
LBRACE : '{' ;
RBRACE : '}' ;
LPAREN : '(' ;
RPAREN : ')' ;
SEMI : ';' ;

BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
STRING : '"' ('\\' . | ~["\\\r\n])* '"' -> type(OTHER) ;
CHAR : '\'' ('\\' . | ~['\\\r\n])* '\'' -> type(OTHER) ;
WORD : [a-zA-Z_0-9$@.]+ -> type(OTHER) ;
WS : [ \t\r\n]+ -> skip ;
OTHER : . ;
