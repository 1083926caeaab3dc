@ESTADOS
&q0 &q1 &qf
@ALFABETO
a b x
@ENTRADA
a b
@INICIO
&q0
@FIM
&qf
@TRANSICOES
&q0 a &q0 a R
&q0 a &q1 b R
&q0 b &q0 b R
&q0 branco &qf x R
&q1 a &q1 a R
&q1 b &q1 b R
&q1 branco &qf x L
@FITA
a b a
branco
